package callstate

/** The entice-blob store that SIP registration uses: repository.CallRepository. */
typealias CallRepository = repository.CallRepository
