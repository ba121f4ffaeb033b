// Stand-in for ironSource LevelPlay: information about an ad.
package com.unity3d.mediation;

public class LevelPlayAdInfo {
}
