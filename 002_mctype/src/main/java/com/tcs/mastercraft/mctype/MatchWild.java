/*
 * Tests whether a whole string matches a shell-style wildcard pattern. In the pattern, ? matches
 * one character, * matches any run, [..] is a character class with optional ! negation and a-z
 * ranges, and a backslash makes the next character literal. One loop walks the pattern with pi and
 * the string with si, and * recurses on the remaining suffixes.
 */
package com.tcs.mastercraft.mctype;

    /* Match the pattern */
    public final class MatchWild {

        public static boolean matchWild(String s, String p) {
            int si = 0, pi = 0, slen = s.length(), plen = p.length();

            while (pi < plen) {
                char c = p.charAt(pi++);

                if (c == '?') {
                    /* the ? metachar actually matches anything */
                    if (++si > slen) {
                        return false;
                    }
                } else if (c == '[') {

                    /* the [] metachar introduces a character class */
                    if (si >= slen || pi >= plen) {
                        return false;
                    }
                    boolean wantit = true, seenit = false;
                    if (p.charAt(pi) == '!') {
                        wantit = false;
                        pi++;
                    }
                    for (; pi < plen; pi++) {
                        if ((c = p.charAt(pi)) == ']') {
                            break;
                        }
                        // A dash counts as a range only when a character other than ] follows it,
                        // so in "[a-]" the dash is a literal member.
                        if (pi + 2 < plen && p.charAt(pi + 1) == '-' && p.charAt(pi + 2) != ']') {
                            /* this is a range ! */
                            if (s.charAt(si) >= c && s.charAt(si) <= p
                                    .charAt(pi + 2)) {
                                seenit = true;
                            }
                            pi += 2;
                        } else if (c == s.charAt(si)) {
                            seenit = true;
                        }
                    }
                    // Fails when the class has no closing ] or membership disagrees with the
                    // negation; for "[!a-c]" and 'd', wantit and seenit are both false, so it
                    // matches.
                    if (pi >= plen || wantit != seenit) {
                        return false;
                    }
                    ++pi;
                    ++si;
                } else if (c == '*') {
                    if (pi >= plen) {
                        return true;
                    }

                    // Tries the rest of the pattern against each suffix starting at si; for "abc"
                    // against "a*c" it tries "bc", then "c", which matches.
                    do {
                        if (matchWild(s.substring(si), p.substring(pi))) {
                            return true;
                        }
                    } while (++si < slen);
                    return false;

                } else if (c == '\\') {
                    if (pi >= plen || si >= slen || p.charAt(pi++) != s.charAt(si++)) {
                        return false;
                    }
                } else if (si >= slen || c != s.charAt(si++)) {
                    return false;
                }
            }

            return si == slen;

        }

    }
