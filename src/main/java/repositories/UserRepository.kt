/*
 * Re-exports repository.UserRepository under the repositories package name.
 */
package repositories

typealias UserRepository = repository.UserRepository
