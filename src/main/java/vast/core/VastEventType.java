/*
 * Lists seventeen playback and interaction events, from creativeView to close; the declaration
 * order fixes each ordinal.
 */
package vast.core;

public enum VastEventType
{
    creativeView, 
    start, 
    firstQuartile, 
    midpoint, 
    thirdQuartile, 
    complete, 
    mute, 
    unmute, 
    skip, 
    pause, 
    rewind, 
    resume, 
    fullscreen, 
    expand, 
    collapse, 
    acceptInvitation, 
    close;
}
