package com.intel.icsf;

/**
 * Constants shared by the topic manager, its connections and applications.
 */
public class IcsfConstants {

    /**
     * Result of a topic operation; IasTopicManager maps it to the wire codes 0..5 in this order.
     */
    public enum STATUS {
        OK, PARTIAL_OK, FAIL, INVALID, NO_SPACE, TOO_LONG
    }
}
