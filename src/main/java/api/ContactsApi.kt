package api

/**
 * The local contacts store as the DI modules name it (com.mj.callapp.data.contacts.ContactsRepository);
 * ContactsCleanupUseCase asks for it as a Connectable.
 */
typealias ContactsApi = Connectable
