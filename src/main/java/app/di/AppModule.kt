package app.di

/** The network module under the name some providers use for it. */
typealias AppModule = NetworkModule
