/*
 * Re-exports repository.AgencyStarRepository under the repositories package name.
 */
package repositories

typealias AgencyStarRepository = repository.AgencyStarRepository
