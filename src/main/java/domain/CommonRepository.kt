/*
 * Lets domain code name repository.CommonRepository without importing the repository package.
 */
package domain

typealias CommonRepository = repository.CommonRepository
