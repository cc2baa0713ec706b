/*
 * Models a topic as an ordered list of byte level ids and tests it against wildcard TopicPatterns.
 * Both constructors that take a hierarchy go through setTopicsIds, which rejects wildcard bytes
 * and keeps its own copy of the list. The no-argument constructor leaves the list null, so
 * setTopicsIds must run before toString, matches, equals or hashCode. equals compares the level
 * lists, and hashCode sums the bytes, so equal topics always hash alike.
 */
package com.intel.icsf.itm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Topic {
    protected List<Byte> topicsIds;

    public List<Byte> getTopicsIds() {
        return this.topicsIds;
    }

    public void setTopicsIds(List<Byte> hierarchy) {
        // A null hierarchy is ignored and leaves the current list unchanged.
        if (hierarchy != null) {
            for (Byte key : hierarchy) {
                if (key.byteValue() == TopicPattern.MULTI_LEVEL_WILDCARD || key.byteValue() == TopicPattern.ONE_LEVEL_WILDCARD) {
                    throw new IllegalArgumentException("No wildcards for Topics, only for TopicPatterns");
                }
            }
            this.topicsIds = new ArrayList(hierarchy);
        }
    }

    public Topic() {}

    public Topic(List<Byte> hierarchy) {
        setTopicsIds(hierarchy);
    }

    public Topic(Byte[] hierarchy) {
        setTopicsIds(Arrays.asList(hierarchy));
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        for (Byte b : this.topicsIds) {
            // Byte values print as unsigned two-digit hex, so -1 gives "0xFF ", and the result
            // keeps a trailing space.
            sb.append(String.format("0x%02X", new Object[] {b}) + " ");
        }
        return sb.toString();
    }

    /* Wildcard match: '+' matches exactly one level, '*' matches any number of levels;
       on a mismatch the scan backtracks to the last '*' seen in the pattern. */
    public boolean matches(TopicPattern topicPattern) {
        List patternsIds = topicPattern.getTopicsIds();
        boolean isMatch = false;
        int iThis = 0;
        int iPattern = 0;

        int	iLastStarPattern = -1;
		int iLastStarThis = -1;
		while (iThis < this.topicsIds.size())
		{
			if ((iPattern < patternsIds.size()) &&
				((this.topicsIds.get(iThis) == patternsIds.get(iPattern)) ||
				 ((Byte)patternsIds.get(iPattern)).byteValue() == TopicPattern.ONE_LEVEL_WILDCARD))
			{
				iThis++;
				iPattern++;
			}
			else if ((iPattern < patternsIds.size()) &&
					 ((Byte)patternsIds.get(iPattern)).byteValue() == TopicPattern.MULTI_LEVEL_WILDCARD)
			{
				// Remember where the '*' began so that a later mismatch can let it absorb one more
				// level.
				iLastStarPattern = iPattern;
				iLastStarThis = iThis;
				iPattern++;
			}
			else if (iLastStarPattern == -1)
			{
				// A mismatch with no earlier '*' to fall back on ends the match as false.
				return isMatch;
			}
			else
			{
				// Backtrack so that the '*' swallows one more level. With topic [1,2,3] and
				// pattern [1,*,3], level 2 fails against 3, so the scan resumes with iThis=2
				// against pattern index 2 and then matches.
				iPattern = iLastStarPattern + 1;
				iThis = iLastStarThis + 1;
				iLastStarThis++;
			}
		}

		// Trailing '*' elements match zero levels, so [1] matches [1,*]; any other leftover pattern
		// element makes the result false, while [1,3] matches [1,*,3].
		while (iPattern < patternsIds.size() && ((Byte)patternsIds.get(iPattern)).byteValue() == TopicPattern.MULTI_LEVEL_WILDCARD) iPattern++;
		if (iPattern == patternsIds.size()) isMatch = true;

		return isMatch ;

    }

    public boolean equals(Object topic) {
        if ((topic instanceof Topic)) {
            return this.topicsIds.equals(((Topic)topic).getTopicsIds());
        }
        return super.equals(topic);
    }

    public int hashCode() {
        int value = 0;
        for (Byte b : this.topicsIds) {
            // The sum lets [1,2] and [2,1] collide on 3, and equals then tells them apart.
            value += b.byteValue();
        }
        return value;
    }
}
