package arti

/** The user repository under the name the graph hands it out by. */
interface UserRepository : repository.UserRepository
