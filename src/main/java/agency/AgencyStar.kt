/*
 * Exposes the domain's AgencyStar model under the agency package.
 */
package agency

typealias AgencyStar = com.mimeza.fromm.domain.arti.models.AgencyStar
