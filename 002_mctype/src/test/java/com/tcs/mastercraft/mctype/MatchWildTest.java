package com.tcs.mastercraft.mctype;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * matchWild takes the text first and the pattern second.
 */
public class MatchWildTest {

	/** One pattern using '*', '?', a range, a negated class and an escaped '*'. */
	@Test
	public void matchesPatternWithEveryMetacharacter() {
		// 'f', then '*' takes "ile", [0-9] takes '7', '.', '?' takes 't', 'x', [!a-s] takes 't',
		// and "\*" is a literal '*'.
		assertTrue(MatchWild.matchWild("file7.txt*", "f*[0-9].?x[!a-s]\\*"));
		// 's' lies inside a-s, so the negated class refuses it.
		assertFalse(MatchWild.matchWild("file7.txs*", "f*[0-9].?x[!a-s]\\*"));
		assertFalse(MatchWild.matchWild("file7.txt", "f*[0-9].?x[!a-s]\\*"));
	}

	/** Every member of a class counts, the first one included; '-' is a range only between two members. */
	@Test
	public void classMembersAndRanges() {
		assertTrue(MatchWild.matchWild("a", "[ab]"));
		assertTrue(MatchWild.matchWild("b", "[ab]"));
		assertFalse(MatchWild.matchWild("c", "[ab]"));
		assertFalse(MatchWild.matchWild("a", "[!ab]"));
		assertTrue(MatchWild.matchWild("m", "[a-z]"));
		// '-' lies outside a-z. It is a member only when it closes a class, as in [a-].
		assertFalse(MatchWild.matchWild("-", "[a-z]"));
		assertTrue(MatchWild.matchWild("-", "[a-]"));
	}

	/** An unterminated class or escape, or a pattern longer than the text, does not match. */
	@Test
	public void invalidPatternsDoNotMatch() {
		assertFalse(MatchWild.matchWild("a", "[ab"));
		assertFalse(MatchWild.matchWild("a", "[!"));
		assertFalse(MatchWild.matchWild("a", "a\\"));
		assertFalse(MatchWild.matchWild("", "?"));
	}
}
