package com.lorbeno.registration;

/**
 * Profanity check for display names
 */
public class BadWordChecker {

	private static final String[] BAD_WORDS = { "fuck", "shit", "bitch", "bastard", "asshole", "cunt", "whore", "slut" };

	/**
	 * @return true if the text contains a bad word
	 */
	public static boolean isBadWord(String text) {
		String lower = text.toLowerCase();
		for (String word : BAD_WORDS) {
			if (lower.contains(word)) {
				return true;
			}
		}
		return false;
	}
}
