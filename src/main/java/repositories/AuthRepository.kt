/*
 * Re-exports repository.AuthRepository under the repositories package name.
 */
package repositories

typealias AuthRepository = repository.AuthRepository
