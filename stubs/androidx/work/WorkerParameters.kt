// Stand-in for androidx.work.WorkerParameters: what WorkManager hands a worker (its run's id).
package androidx.work

import java.util.UUID

class WorkerParameters(val id: UUID)
