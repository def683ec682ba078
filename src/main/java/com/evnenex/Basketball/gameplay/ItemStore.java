/*
 * Item counts live in one static array, indexed 0 to 3 and shared app-wide.
 */
package com.evnenex.Basketball.gameplay;

/**
 * The player's items by index: 0 double ball, 2 big basket, 3 slow speed.
 */
public final class ItemStore {

    public static int[] itemCounts = new int[4];
}
