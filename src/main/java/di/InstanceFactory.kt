package di

/**
 * Marks a class whose static method builds an instance that the app's Hilt module provides.
 */
interface InstanceFactory
