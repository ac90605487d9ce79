/*
 * Re-exports repository.CommonRepository under the repositories package name.
 */
package repositories

typealias CommonRepository = repository.CommonRepository
