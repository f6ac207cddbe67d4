package blocking

/** The REST service gateway, under the name the module definitions import: network.NetworkGateway. */
typealias NetworkGateway = network.NetworkGateway
