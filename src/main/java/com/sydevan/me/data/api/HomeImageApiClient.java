package com.sydevan.me.data.api;

/**
 * Home screen images (base URL: the "home_image_url" setting); the images are loaded by URL, so
 * no call is declared here.
 */
public interface HomeImageApiClient {
}
