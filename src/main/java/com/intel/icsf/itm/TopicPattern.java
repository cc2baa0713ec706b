/*
 * A Topic whose levels may include the '*' and '+' wildcard bytes. Its setTopicsIds replaces the
 * parent's rejection of wildcards and records whether any appear, and canBeSubscribed reports that
 * flag.
 */
package com.intel.icsf.itm;

import java.util.ArrayList;
import java.util.List;

public class TopicPattern extends Topic{
	public static final byte MULTI_LEVEL_WILDCARD = 42;//*
	public static final byte ONE_LEVEL_WILDCARD = 43;//+
	
	/**
	 * Stays false until a non-null hierarchy is set.
	 */
	private boolean noWildcards;
	

	public TopicPattern(List<Byte> hierarchy) {
		setTopicsIds(hierarchy);		
	}
	
	public boolean canBeSubscribed(){
		return this.noWildcards;
	}
	
	public void setTopicsIds(List<Byte> hierarchy){
		if(hierarchy != null){
			noWildcards = true;
			this.topicsIds = new ArrayList<Byte>(hierarchy);
			for(Byte key : hierarchy){
				if(key.byteValue() == MULTI_LEVEL_WILDCARD || key.byteValue() == ONE_LEVEL_WILDCARD){
					noWildcards = false;	
				}
			}
		}
	}
		
	/**
	 * Cuts a topic deeper than maxDepth and marks the cut with '*'. For example, [1,2,3] with
	 * maxDepth 2 gives [1,2,*]. A topic no deeper than maxDepth is copied unchanged.
	 */
	public static TopicPattern createFromTopic(Topic topic, int maxDepth) {
		List<Byte> hierarchy = new ArrayList<Byte>(topic.getTopicsIds());
		if(hierarchy.size() > maxDepth){
			hierarchy = hierarchy.subList(0, maxDepth);
			hierarchy.add(MULTI_LEVEL_WILDCARD);
		}
		return new TopicPattern(hierarchy);
	}
	
}
