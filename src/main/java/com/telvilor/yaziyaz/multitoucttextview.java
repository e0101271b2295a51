package com.telvilor.yaziyaz;

/**
 * Touch listener of each added text: the same drag and pinch-zoom as resimmulti.
 */
public class multitoucttextview extends resimmulti {
}
