package ai.priledex.obfs.status


/**
 * Root type of the read mutation.
 */
object ReadMutationArgumentDefinition {
    @JvmField
    val type = ApiTypes.mutationType
}
