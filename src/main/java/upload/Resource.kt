package upload

/** A local file to upload: an image, a video with its thumbnail, or a recording. */
abstract class Resource
