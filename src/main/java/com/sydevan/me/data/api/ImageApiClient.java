package com.sydevan.me.data.api;

/**
 * Product images (base URL: the "imageBaseUrl" setting); the images are loaded by URL, so no call
 * is declared here.
 */
public interface ImageApiClient {
}
