/*
 * Exposes one shared service instance, built once in the static initializer when the class is
 * first loaded.
 */
package app.services;

import executors.ThreadPool;

import core.Service2;
import core.ServiceImpl;

public class ServiceLocator {
    public static final Service2 service;

    static {
        new ThreadPool(5);
        service = new ServiceImpl();
    }
}
