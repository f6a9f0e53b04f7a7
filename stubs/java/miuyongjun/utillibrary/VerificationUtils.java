/*
 * Stand-in for miuyongjun.utillibrary.VerificationUtils of the app maker's own utility library:
 * checks a text is a mainland China mobile number (11 digits, starting 13 to 19).
 */
package miuyongjun.utillibrary;

import java.util.regex.Pattern;

public class VerificationUtils {

    private static final Pattern PHONE_NUM = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean matcherPhoneNum(String phoneNum) {
        return PHONE_NUM.matcher(phoneNum).matches();
    }
}
