/*
 * Generates exchange codes made of the ten digits 0 to 9, each used exactly once in random order,
 * optionally prefixed by the current month and two-digit year. getExchangeCode draws digits from a
 * fresh SecureRandom through getRandInt and redraws any digit already taken, which it checks with
 * teseEquals.
 */
package com.rallavia.platform.common.code;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;

public class GenerateExchangeCode {

    public static int getRandInt() {
        return new SecureRandom().nextInt(10);
    }

    public static synchronized String getExchangeCodeWithDate() {
        StringBuffer code = getExchangeCode();
        SimpleDateFormat sdf = new SimpleDateFormat("MMyy");
        String date = sdf.format(new Date());
        // The result is 14 characters: four from MMyy followed by the ten distinct digits.
        return new StringBuilder(date).append(code.toString()).toString();
    }

    /*generate exchange code*/
    public static StringBuffer getExchangeCode() {
        StringBuffer randomValidateCode = new StringBuffer();
        for (int j = 0; j < 10; j++) {
            int one = getRandInt();
            if (j == 0) {
                randomValidateCode.append(one).append("#");
            } else if (j > 0) {
                String[] all = randomValidateCode.toString().split("#");
                // With the code so far "3#8#", a draw of 8 splits into [3,8] and makes teseEquals
                // return 0, so j-- repeats this slot. A draw of 5 returns 1 and is appended.
                if (teseEquals(all, one, randomValidateCode) == 1) {
                    randomValidateCode.append(one).append("#");
                } else {
                    j--;
                }
            }
        }
        String[] result = randomValidateCode.toString().split("#");
        StringBuffer res = new StringBuffer();
        for (int r = 0; r < result.length; r++) {
            res.append(result[r]);
        }
        return res;
    }

    public static int teseEquals(String[] all, int one, StringBuffer randomValidateCode) {
        int result = 1;
        for (int index = 0; index < all.length; index++) {
            if (one == Integer.parseInt(all[index])) {
                result = 0;
                break;
            } else {
                result = 1;
            }
        }
        return result;
    }

    public static void main(String[] args) {
        for (int i = 0; i < 100; i++) {
            System.out.println(getExchangeCodeWithDate());
        }
    }
}
