/*
 * Builds a fixed set of four sample folders, each with a description, a main image and a list of
 * image addresses. Every folder name comes from GalleryUtils.generateFolderName, which advances a
 * counter that is stored between runs. Each call to getFolders therefore uses up four numbers:
 * with the stored counter at 1, the first call produces folder1 to folder4 and the next call
 * produces folder5 to folder8. The first folder gets 28 putGalleryImage calls, the second 3, the
 * third 6 and the fourth 1.
 */
package com.talrafen.estore.gallery.utils;

import com.talrafen.estore.gallery.model.GalleryFolder;
import com.talrafen.estore.gallery.model.GalleryImage;

import java.util.ArrayList;
import java.util.List;

public class FakeData {

    public static List<GalleryFolder> getFolders() {

        // The capacity of 2 is only an initial size hint. The list grows as the four folders are
        // added and ends with size 4.
        List<GalleryFolder> folders = new ArrayList<>(2);

        // Names are drawn in construction order, so this folder always gets the lowest of the four
        // numbers taken by this call.
        GalleryFolder galleryFolder1 = new GalleryFolder(GalleryUtils.generateFolderName(), "description1");
        // The main image is set through its own setter, separately from the putGalleryImage calls
        // below.
        galleryFolder1.setGalleryMainImage(new GalleryImage("https://cdn.pixabay.com/photo/2017/08/12/17/11/nature-2634729_960_720.jpg"));

        // Folders two, three and four all share the description string "description2"; only their
        // generated names differ.
        GalleryFolder galleryFolder2 = new GalleryFolder(GalleryUtils.generateFolderName(), "description2");
        galleryFolder2.setGalleryMainImage(new GalleryImage("https://cdn.pixabay.com/photo/2016/05/02/12/40/animal-1367182_960_720.jpg"));

        GalleryFolder galleryFolder3 = new GalleryFolder(GalleryUtils.generateFolderName(), "description2");
        galleryFolder3.setGalleryMainImage(new GalleryImage("https://cdn.pixabay.com/photo/2017/08/04/21/21/wolf-2581542_960_720.jpg"));

        GalleryFolder galleryFolder4 = new GalleryFolder(GalleryUtils.generateFolderName(), "description2");
        galleryFolder4.setGalleryMainImage(new GalleryImage("https://cdn.pixabay.com/photo/2013/10/27/22/45/animal-201564_960_720.jpg"));


        // Folder one receives its images in call order, in four groups separated by blank lines:
        // twelve, eight, two and six additions.
        galleryFolder1.putGalleryImage(new GalleryImage("http://test.shop-demo.example/Content/Applications/2602/LoyaltySystem/599c15356334bc216cbadb24.jpgfsdfsdfsdafsadf"));
        galleryFolder1.putGalleryImage(new GalleryImage("http://test.shop-demo.example/Content/Applications/2602/LoyaltySystem/599bf16d6334bc2030c72055.jpg"));
        galleryFolder1.putGalleryImage(new GalleryImage("http://test.shop-demo.example/Content/Applications/2602/LoyaltySystem/599ac4fd6334bd0584dc9fd6.png"));
        galleryFolder1.putGalleryImage(new GalleryImage("http://test.shop-demo.example/Content/Applications/2602/LoyaltySystem/599ac4f66334bd0584dc9fd5.png"));
        galleryFolder1.putGalleryImage(new GalleryImage("http://test.shop-demo.example/Content/Applications/2602/LoyaltySystem/599ac4326334bd0584dc9fd3.jpg"));
        galleryFolder1.putGalleryImage(new GalleryImage("http://test.shop-demo.example/Content/Applications/2602/LoyaltySystem/599ac4206334bd0584dc9fd1.jpg"));
        galleryFolder1.putGalleryImage(new GalleryImage("http://test.shop-demo.example/Content/Applications/2602/LoyaltySystem/598038b06334bc23a863a15c.png"));
        galleryFolder1.putGalleryImage(new GalleryImage("http://test.shop-demo.example/Content/Applications/2602/LoyaltySystem/599c19806334bd216c1a830d.jpg"));
        // This address is the same as the one on the line above. Each call still constructs its
        // own GalleryImage object.
        galleryFolder1.putGalleryImage(new GalleryImage("http://test.shop-demo.example/Content/Applications/2602/LoyaltySystem/599c19806334bd216c1a830d.jpg"));
        galleryFolder1.putGalleryImage(new GalleryImage("http://test.shop-demo.example/Content/Applications/2602/LoyaltySystem/599ac5416334bd0584dc9fd9.jpg"));
        galleryFolder1.putGalleryImage(new GalleryImage("http://test.shop-demo.example/Content/Applications/2602/LoyaltySystem/599bf16d6334bc2030c72055.jpg"));
        // Repeats the address passed in the first call of this group.
        galleryFolder1.putGalleryImage(new GalleryImage("http://test.shop-demo.example/Content/Applications/2602/LoyaltySystem/599c15356334bc216cbadb24.jpgfsdfsdfsdafsadf"));

        // The second group for folder one, with eight additions.
        galleryFolder1.putGalleryImage(new GalleryImage("https://cdn.pixabay.com/photo/2017/05/11/19/44/fruit-2305192_960_720.jpg"));
        galleryFolder1.putGalleryImage(new GalleryImage("https://cdn.pixabay.com/photo/2013/02/17/12/24/fruits-82524_960_720.jpg"));
        galleryFolder1.putGalleryImage(new GalleryImage("https://cdn.pixabay.com/photo/2014/08/25/19/28/raspberry-427390_960_720.jpg"));
        galleryFolder1.putGalleryImage(new GalleryImage("https://cdn.pixabay.com/photo/2017/08/01/08/29/people-2563491_960_720.jpg"));
        galleryFolder1.putGalleryImage(new GalleryImage("https://cdn.pixabay.com/photo/2012/02/23/08/47/beautiful-15785_960_720.jpg"));
        galleryFolder1.putGalleryImage(new GalleryImage("https://cdn.pixabay.com/photo/2012/03/02/10/56/adult-21045_960_720.jpg"));
        galleryFolder1.putGalleryImage(new GalleryImage("https://cdn.pixabay.com/photo/2015/07/14/19/01/old-lady-845225_960_720.jpg"));
        galleryFolder1.putGalleryImage(new GalleryImage("https://cdn.pixabay.com/photo/2013/07/12/17/02/brunette-151713_960_720.png"));

        // The third group for folder one, with two additions.
        galleryFolder1.putGalleryImage(new GalleryImage("https://image.shutterstock.com/z/stock-photo-brunette-girl-with-long-and-shiny-wavy-hair-beautiful-model-with-curly-hairstyle-457580683.jpg"));
        galleryFolder1.putGalleryImage(new GalleryImage("https://thumb9.shutterstock.com/display_pic_with_logo/1306012/548672788/stock-photo-amazing-woman-portrait-beautiful-girl-with-long-wavy-hair-blonde-model-with-hairstyle-548672788.jpg"));

        // These six addresses are reused unchanged for folder three further down.
        galleryFolder1.putGalleryImage(new GalleryImage("https://cdn.pixabay.com/photo/2017/07/23/11/46/waterfall-2531194_960_720.jpg"));
        galleryFolder1.putGalleryImage(new GalleryImage("https://cdn.pixabay.com/photo/2013/11/02/09/00/waterfall-204398_960_720.jpg"));
        galleryFolder1.putGalleryImage(new GalleryImage("https://cdn.pixabay.com/photo/2013/10/09/02/26/waterfall-192984_960_720.jpg"));
        galleryFolder1.putGalleryImage(new GalleryImage("https://thumb9.shutterstock.com/display_pic_with_logo/4165492/580414318/stock-photo-garden-water-fountain-featuring-an-earthenware-pitcher-with-water-cascading-into-a-terracotta-jug-580414318.jpg"));
        galleryFolder1.putGalleryImage(new GalleryImage("https://thumb7.shutterstock.com/display_pic_with_logo/4165492/685500754/stock-photo-small-garden-water-feature-and-green-plants-685500754.jpg"));
        galleryFolder1.putGalleryImage(new GalleryImage("https://cdn.pixabay.com/photo/2013/02/03/19/23/waterfall-77676_960_720.jpg"));





        // Folder two gets three additions. The first two pass the same address, and all three
        // addresses also appear in folder one's first group.
        galleryFolder2.putGalleryImage(new GalleryImage("http://test.shop-demo.example/Content/Applications/2602/LoyaltySystem/599c19806334bd216c1a830d.jpg"));
        galleryFolder2.putGalleryImage(new GalleryImage("http://test.shop-demo.example/Content/Applications/2602/LoyaltySystem/599c19806334bd216c1a830d.jpg"));
        galleryFolder2.putGalleryImage(new GalleryImage("http://test.shop-demo.example/Content/Applications/2602/LoyaltySystem/599ac5416334bd0584dc9fd9.jpg"));

        // The same six addresses as folder one's last group, built here as separate GalleryImage
        // objects.
        galleryFolder3.putGalleryImage(new GalleryImage("https://cdn.pixabay.com/photo/2017/07/23/11/46/waterfall-2531194_960_720.jpg"));
        galleryFolder3.putGalleryImage(new GalleryImage("https://cdn.pixabay.com/photo/2013/11/02/09/00/waterfall-204398_960_720.jpg"));
        galleryFolder3.putGalleryImage(new GalleryImage("https://cdn.pixabay.com/photo/2013/10/09/02/26/waterfall-192984_960_720.jpg"));
        galleryFolder3.putGalleryImage(new GalleryImage("https://thumb9.shutterstock.com/display_pic_with_logo/4165492/580414318/stock-photo-garden-water-fountain-featuring-an-earthenware-pitcher-with-water-cascading-into-a-terracotta-jug-580414318.jpg"));
        galleryFolder3.putGalleryImage(new GalleryImage("https://thumb7.shutterstock.com/display_pic_with_logo/4165492/685500754/stock-photo-small-garden-water-feature-and-green-plants-685500754.jpg"));
        galleryFolder3.putGalleryImage(new GalleryImage("https://cdn.pixabay.com/photo/2013/02/03/19/23/waterfall-77676_960_720.jpg"));

        // Folder four gets a single addition, apart from its main image.
        galleryFolder4.putGalleryImage(new GalleryImage("https://cdn.pixabay.com/photo/2013/11/26/11/27/niagara-218591_960_720.jpg"));

        // The list order matches the creation order, so the generated numbers ascend through the
        // returned list.
        folders.add(galleryFolder1);
        folders.add(galleryFolder2);
        folders.add(galleryFolder3);
        folders.add(galleryFolder4);

        // Every call builds new folder and image objects and returns a new list; nothing is cached
        // between calls.
        return folders;

    }

}
