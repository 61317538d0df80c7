// Stand-in for the game's text renderer: class_332 draws text in the AWT default font.
package net.minecraft;

public class class_327 {
}
