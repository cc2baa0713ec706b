/*
 * Checked exception with no fields, declared by every ITopicManagerApplication call that takes a
 * destination connection.
 */
package com.intel.icsf.itm.exception;

public class NotExistingTopicConnection extends Exception{

}
