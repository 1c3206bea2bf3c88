package com.honeywell.lonSpyder.selfdocument;

/**
 * Marks a network variable (input or output) whose self documentation string is kept by the device.
 */
public interface INvSelfDocument
{
}
