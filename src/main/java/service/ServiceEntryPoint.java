package service;

/** Entry point marker that the service component implements. */
public interface ServiceEntryPoint {
}
