// Stand-in for Audience Network's error (not the real SDK): every stand-in load fails with it.
package com.facebook.ads;

public class AdError {
}
