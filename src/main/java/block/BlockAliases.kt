package block

/** The call-block use cases live in package blocking; these are their names under package block. */
typealias BlockNumberUseCase = blocking.BlockNumberUseCase
typealias BlockRepository = blocking.BlockRepository
typealias BlockedListUseCase = blocking.BlockedListUseCase
typealias CallBlockRepository = blocking.CallBlockRepository
