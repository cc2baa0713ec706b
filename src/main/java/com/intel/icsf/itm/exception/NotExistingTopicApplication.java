/*
 * Checked exception with no fields, declared by the ITopicManagerApplication calls that take an
 * application.
 */
package com.intel.icsf.itm.exception;

public class NotExistingTopicApplication extends Exception{

}
