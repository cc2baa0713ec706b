/*
 * Checked exception with no fields, declared by ITopicManagerApplication.addApplication.
 */
package com.intel.icsf.itm.exception;

public class AlreadyExistingTopicApplication extends Exception{

}
