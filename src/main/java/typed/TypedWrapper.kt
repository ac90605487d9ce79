package typed

import upload.ResourceRepository

/** Hands the resource repository to the view models that upload images (the graph's TypedHolder of type 18). */
class TypedWrapper(private val resourceRepository: ResourceRepository) {
    fun resource(): ResourceRepository = resourceRepository
}
