// Stand-in for the CloudPayments Android SDK: makes an ICard that checks the number with the Luhn
// sum and gives a placeholder cryptogram (card prefix, last four digits, expiry; no CVV, no
// encryption, since no CloudPayments key is at hand).
package ru.cloudpayments.sdk;

public class CardFactory {

    public static ICard create(String number, String expiry, String cvv) {
        return new Card(number == null ? "" : number.replaceAll("\\D", ""), expiry);
    }

    private static class Card implements ICard {
        private final String number;
        private final String expiry;

        Card(String number, String expiry) {
            this.number = number;
            this.expiry = expiry;
        }

        @Override
        public String cardCryptogram(String publicId) throws Exception {
            if (number.length() < 12 || expiry == null || !expiry.matches("\\d{4}")) {
                throw new Exception("Card data incomplete");
            }
            return "01" + number.substring(0, 6) + number.substring(number.length() - 4)
                    + expiry.substring(2) + expiry.substring(0, 2) + "stand-in";
        }

        @Override
        public boolean isValidNumber() {
            if (number.length() < 12) {
                return false;
            }
            int sum = 0;
            for (int i = 0; i < number.length(); i++) {
                int d = number.charAt(number.length() - 1 - i) - '0';
                if (i % 2 == 1) {
                    d *= 2;
                    if (d > 9) {
                        d -= 9;
                    }
                }
                sum += d;
            }
            return sum % 10 == 0;
        }
    }
}
