/*
 * Empty class in the touch package; it declares no members.
 */
package com.melvivan.touch;

public class Touch {}
