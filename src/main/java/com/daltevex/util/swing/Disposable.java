/*
 * A single method by which an object gives up what it holds.
 */
package com.daltevex.util.swing;

/**
 * Something that releases what it holds when it is no longer used.
 */
public interface Disposable {

    void dispose();
}
