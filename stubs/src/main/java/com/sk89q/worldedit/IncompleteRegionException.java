// Stand-in for WorldEdit's IncompleteRegionException: the player's selection lacks a corner.
package com.sk89q.worldedit;

public class IncompleteRegionException extends Exception {
}
