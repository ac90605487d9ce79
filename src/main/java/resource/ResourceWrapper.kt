package resource

/**
 * The in-app browser's hold on the app's resource (media upload) repository, whatever type the
 * graph's resourceRepositoryProvider hands out.
 */
class ResourceWrapper<R>(val resourceRepository: R)
