package com.jallerel.sdk;

/**
 * Handed to OppoAds at construction and kept; nothing calls it yet.
 */
public interface InitCallBack {
}
