// The build's Android step, run by Maven (exec-maven-plugin) as a single-file Java program:
// unpacks the AAR dependencies onto the class paths, compiles the resources with Debian's aapt (R classes and the
// resource apk) and writes the config through which Robolectric finds the manifest and the resources.
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Reads every setting as a --name=value argument into opts, then does the whole step in main; the
 * helpers only look for aapt on PATH, stop the build, and unpack zip streams.
 */
public class AndroidResources {
    static Map<String, String> opts = new HashMap<>();

    public static void main(String[] args) throws Exception {
        // For "--basedir=/src" the name is the text from index 2 up to the first '=' and the value
        // is the rest, so "basedir" maps to "/src"; a repeated name keeps its last value, and an
        // argument without '=' makes substring throw.
        for (String a : args) opts.put(a.substring(2, a.indexOf('=')), a.substring(a.indexOf('=') + 1));
        Path base = Paths.get(opts.get("basedir")), build = Paths.get(opts.get("build"));
        Path android = build.resolve("android"), gen = build.resolve("generated-sources/aapt");
        Path framework = Paths.get(opts.get("framework-res"));
        // fail exits with status 1, so nothing is unpacked or written when aapt or the framework
        // resources are absent.
        if (!Files.exists(framework) || !hasAapt())
            fail("missing aapt or " + framework + ": run apt-get install -y aapt android-framework-res");
        // AARs whose Maven group is listed here still add their classes and R class, but their res
        // and assets never reach aapt (see the check below).
        List<String> classesOnly = Arrays.asList(opts.get("classes-only-groups").split(","));
        Path localRepo = Paths.get(opts.get("local-repo")).toAbsolutePath().normalize();

        // The app's own res directory is the first -S; each AAR's res is appended after it, and -J
        // and -F receive the R sources and the packaged resources.
        List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", android.resolve("AndroidManifest.xml").toString(), "-I", framework.toString(),
                "-J", gen.toString(), "-F", android.resolve("resources.ap_").toString(),
                "--extra-packages", opts.get("extra-r-packages").replace(',', ':'),
                "-S", base.resolve("src/main/res").toString()));
        List<String> assets = new ArrayList<>();
        if (Files.isDirectory(base.resolve("src/main/assets"))) assets.add(base.resolve("src/main/assets").toString());
        // Maps a library's manifest package to its R.txt; putIfAbsent keeps the first AAR that
        // declares a package, and insertion order fixes the order the R classes are written.
        Map<String, Path> libraryRTxt = new LinkedHashMap<>();

        // Two passes: main AARs unpack into the classes directory and test AARs into test-classes,
        // and only main AARs go on to add resources and R classes.
        for (String[] set : new String[][]{{"main-aars.txt", opts.get("classes")}, {"test-aars.txt", opts.get("test-classes")}}) {
            // Each list holds AAR paths joined by the path separator; an empty file skips the
            // pass.
            String list = Files.readString(android.resolve(set[0])).trim();
            if (list.isEmpty()) continue;
            for (String aar : list.split(java.io.File.pathSeparator)) {
                Path aarPath = Paths.get(aar).toAbsolutePath().normalize();
                // The AAR must sit in the local repository in group/artifact/version/file layout:
                // /repo/androidx/core/core/1.0.0/core-1.0.0.aar gives n = 5, group "androidx.core"
                // and the directory aars/androidx.core-core-1.0.0.
                Path rel = localRepo.relativize(aarPath);
                int n = rel.getNameCount();
                String group = rel.subpath(0, n - 3).toString().replace(java.io.File.separatorChar, '.');
                Path dir = android.resolve("aars").resolve(group + "-" + rel.getName(n - 3) + "-" + rel.getName(n - 2));
                // The .done marker is written last, so an unpack that stopped halfway is redone,
                // and rewriteRes runs only once per unpacked AAR.
                if (!Files.exists(dir.resolve(".done"))) {
                    unzip(Files.newInputStream(aarPath), dir);
                    if (Files.isDirectory(dir.resolve("res"))) rewriteRes(dir.resolve("res"));
                    Files.writeString(dir.resolve(".done"), "");
                }
                Path classes = Paths.get(set[1]);
                // The jars are unpacked again on every run, replacing existing class files.
                if (Files.exists(dir.resolve("classes.jar"))) unzip(Files.newInputStream(dir.resolve("classes.jar")), classes);
                if (Files.isDirectory(dir.resolve("libs")))
                    try (Stream<Path> libs = Files.list(dir.resolve("libs"))) {
                        for (Path jar : (Iterable<Path>) libs::iterator)
                            if (jar.toString().endsWith(".jar")) unzip(Files.newInputStream(jar), classes);
                    }
                if (!set[0].startsWith("main")) continue;
                if (Files.exists(dir.resolve("R.txt")) && Files.exists(dir.resolve("AndroidManifest.xml"))) {
                    // The package is the first package="..." in the AAR's manifest; with no match
                    // the library gets no R class.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                    if (m.find()) libraryRTxt.putIfAbsent(m.group(1), dir.resolve("R.txt"));
                }
                if (classesOnly.contains(group)) continue;
                // AAR resources come after the app's, in list order.
                if (Files.isDirectory(dir.resolve("res"))) { aapt.add("-S"); aapt.add(dir.resolve("res").toString()); }
                if (Files.isDirectory(dir.resolve("assets"))) assets.add(dir.resolve("assets").toString());
            }
        }
        // The app's own assets directory, when present, is the first -A.
        for (String a : assets) { aapt.add("-A"); aapt.add(a); }
        // aapt writes its R.txt into the android directory, which is read right after aapt
        // succeeds.
        aapt.add("--output-text-symbols");
        aapt.add(android.toString());

        Files.createDirectories(gen);
        // aapt's -M and the Robolectric config both name this copy, so it must exist before aapt
        // starts.
        Files.copy(base.resolve("src/main/AndroidManifest.xml"), android.resolve("AndroidManifest.xml"), StandardCopyOption.REPLACE_EXISTING);
        // inheritIO sends aapt's output to the build log; a non-zero exit stops the build.
        Process p = new ProcessBuilder(aapt).inheritIO().start();
        if (p.waitFor() != 0) fail("aapt failed");

        // one R class per library package, with that library's symbols and the values aapt gave them
        Map<String, String> values = new HashMap<>();
        // A line such as "int id title 0x7f080001" splits into at most four parts, so an array
        // value with spaces stays whole in f[3]; the key is type plus name, here "id title".
        for (String line : Files.readAllLines(android.resolve("R.txt"))) {
            String[] f = line.split(" ", 4);
            values.put(f[1] + " " + f[2], line);
        }
        String app = opts.get("package");
        for (Map.Entry<String, Path> lib : libraryRTxt.entrySet()) {
            // The app's own R class already comes from aapt through -J.
            if (lib.getKey().equals(app)) continue;
            // Resource types keep the order of their first appearance in the library's R.txt.
            Map<String, StringBuilder> types = new LinkedHashMap<>();
            for (String line : Files.readAllLines(lib.getValue())) {
                String[] f = line.split(" ", 4);
                // A library symbol missing from the app's R.txt is dropped, and every value and
                // Java type comes from the app's table, since aapt assigned the final ids there.
                String known = values.get(f[1] + " " + f[2]);
                if (known == null) continue;
                String[] k = known.split(" ", 4);
                // An int[] value such as "{ 0x7f010000, 0x7f010001 }" loses its braces and gets
                // them back around the trimmed list, making it a Java array initializer; a scalar
                // is used as it is.
                String value = k[0].equals("int[]") ? "{ " + k[3].replaceAll("[{}]", "").trim() + " }" : k[3];
                types.computeIfAbsent(f[1], t -> new StringBuilder())
                        .append("    public static ").append(k[0]).append(' ').append(f[2]).append(" = ").append(value).append(";\n");
            }
            StringBuilder r = new StringBuilder("package " + lib.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> t : types.entrySet())
                r.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
            // Package androidx.core gives gen/androidx/core/R.java, replacing any file already
            // there.
            Path out = gen.resolve(lib.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, r.append("}\n"));
        }

        // The file lands in test-classes so it is on the test class path; absolute paths keep it
        // independent of the working directory.
        Path config = Paths.get(opts.get("test-classes")).resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + android.resolve("AndroidManifest.xml").toAbsolutePath() + "\n"
                + "android_resource_apk=" + android.resolve("resources.ap_").toAbsolutePath() + "\n"
                + "android_custom_package=" + app + "\n");
    }

    /**
     * Scans each PATH entry for an executable named aapt; System.getenv returns null when PATH is
     * unset, and split then throws.
     */
    static boolean hasAapt() {
        for (String dir : System.getenv("PATH").split(java.io.File.pathSeparator))
            if (Files.isExecutable(Paths.get(dir, "aapt"))) return true;
        return false;
    }

    /**
     * Never returns, so callers need no code after a failed check.
     */
    static void fail(String message) {
        System.err.println("[android] ERROR " + message);
        System.exit(1);
    }

    /**
     * Resolves each entry under to and skips any whose normalized path leaves it, such as "../x";
     * files overwrite existing ones, and closing the ZipInputStream also closes in.
     */
    static void unzip(InputStream in, Path to) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                Path out = to.resolve(e.getName()).normalize();
                if (!out.startsWith(to)) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** aapt 1 reads no AAPT2-era forms: rewrite them in the unpacked copy. */
    static void rewriteRes(Path res) throws IOException {
        // Only XML files are touched, and the kind of rewrite depends on the name of the file's
        // parent folder.
        try (Stream<Path> files = Files.walk(res)) {
            files.filter(f -> f.toString().endsWith(".xml")).forEach(f -> {
                try {
                    String s = Files.readString(f, StandardCharsets.UTF_8), t = s;
                    String folder = f.getParent().getFileName().toString();
                    if (folder.startsWith("values")) {
                        // <id name="close"/> becomes <item type="id" name="close"/>.
                        t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                        // Drops format from attrs named android:..., whichever side of name it is
                        // on: <attr format="reference" name="android:src"/> becomes <attr
                        // name="android:src"/>.
                        t = t.replaceAll("<attr format=\"[^\"]*\" (name=\"android:)", "<attr $1")
                                .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
                    } else if (folder.startsWith("layout")) {
                        // "@id/close" becomes "@+id/close", so the id is declared where the layout
                        // uses it; "@+id/" is left alone because its quote is followed by '+'.
                        t = t.replace("\"@id/", "\"@+id/");
                    }
                    // A file is written only when a rewrite changed it.
                    if (!t.equals(s)) Files.writeString(f, t, StandardCharsets.UTF_8);
                } catch (IOException e) {
                    // The forEach lambda can't throw a checked exception, so the failure is
                    // wrapped and ends main.
                    throw new UncheckedIOException(e);
                }
            });
        }
    }
}
