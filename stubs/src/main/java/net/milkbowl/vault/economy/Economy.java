package net.milkbowl.vault.economy;

/** Stand-in for Vault's Economy service interface. */
public interface Economy {
}
