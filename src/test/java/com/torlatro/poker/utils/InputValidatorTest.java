/*
 * Checks InputValidator's password rule at both length limits and with letters-only and
 * digits-only input. It also checks that the email rule accepts an address with an at sign and a
 * dot and rejects one without the at sign.
 */
package com.torlatro.poker.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class InputValidatorTest {

    @Test
    public void passwordNeedsSixToTwelveWithDigitAndLetter() {
        assertTrue(InputValidator.isValidPassword("abc123"));
        assertFalse(InputValidator.isValidPassword("abcdef"));
        assertFalse(InputValidator.isValidPassword("123456"));
        // ab12 is 4 characters long and the next string is 13, so both fall outside six to twelve
        // even though each mixes letters and digits.
        assertFalse(InputValidator.isValidPassword("ab12"));
        assertFalse(InputValidator.isValidPassword("abcdef1234567"));
    }

    @Test
    public void emailNeedsAtAndDot() {
        assertTrue(InputValidator.isEmail("a@b.com"));
        assertFalse(InputValidator.isEmail("ab.com"));
    }
}
