package callblock

/** The blocked-numbers unblocker, under the name the block-list screen imports. */
typealias CallBlockRepository = blocking.CallBlockRepository
