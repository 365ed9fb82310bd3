package com.zalbenix.app.base;

import java.io.Serializable;

/**
 * Base of the data beans, which travel in Bundles and Intents.
 */
public class BaseBean implements Serializable {
}
