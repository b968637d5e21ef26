package status.shayri.hindi.ramajan;

/**
 * A collaborator a RequestHandler is built with; its handlers use none of it.
 */
interface Cache2 {
}
