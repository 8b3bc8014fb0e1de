/*
 * Expands a numeric code of at least seven characters into an 11 or 12 character one by inserting
 * zeros at a place chosen by its seventh character.
 */
package app.core.common.shared.support.internal;

public final class CodeNormalizer extends UpcEanReader {

    public static final int[][] DIGIT_TABLES = {
            {56, 52, 50, 49, 44, 38,
                    35, 42, 41, 37,},
            {7, 11, 13, 14, 19, 25,
                    28, 21, 22, 26,},
    };

    public static String normalizeCode(String code) {
        char[] charArray = new char[6];
        // Copies characters 1 to 6; a code shorter than seven characters makes getChars throw
        // StringIndexOutOfBoundsException.
        code.getChars(1, 7, charArray, 0);
        StringBuilder decodedMobileNumber = new StringBuilder(12);
        decodedMobileNumber.append(code.charAt(0));
        char lastChar = charArray[5];
        // The sixth copied digit picks where the zeros go: for 01234500 the digits 12, 0, 0000 and
        // 345 follow the leading 0, giving 01200000345 before the eighth character is added.
        switch (lastChar) {
            case '0':
            case '1':
            case '2':
                decodedMobileNumber.append(charArray, 0, 2);
                decodedMobileNumber.append(lastChar);
                decodedMobileNumber.append("0000");
                decodedMobileNumber.append(charArray, 2, 3);
                break;

            case '3':
                decodedMobileNumber.append(charArray, 0, 3);
                decodedMobileNumber.append("00000");
                decodedMobileNumber.append(charArray, 3, 2);
                break;

            case '4':
                decodedMobileNumber.append(charArray, 0, 4);
                decodedMobileNumber.append("00000");
                decodedMobileNumber.append(charArray[4]);
                break;

            // Any other last digit keeps the first five digits and moves it to the end, so 0123456
            // becomes 01234500006.
            default:
                decodedMobileNumber.append(charArray, 0, 5);
                decodedMobileNumber.append("0000");
                decodedMobileNumber.append(lastChar);
                break;
        }
        // An eighth character, when present, is appended unchanged; every branch above yields 11
        // characters, so the result has 11 or 12.
        if (code.length() >= 8) {
            decodedMobileNumber.append(code.charAt(7));
        }
        return decodedMobileNumber.toString();
    }

}
