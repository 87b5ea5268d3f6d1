/*
 * Empty utility class; it declares no members.
 */
package com.melvivan.util;

public class GameUtils {}
