// Stand-in host for the app's Parse server, which can't be had: the real parse-server from npm on
// this machine's PostgreSQL, with files on the file system. The analytics events that the app
// sends (AppOpened) are recorded and listed at /events.
const express = require('express');
const { ParseServer } = require('parse-server');
const FSFilesAdapter = require('@parse/fs-files-adapter');

const events = [];
const analyticsAdapter = {
  appOpened(parameters) {
    events.push({ event: 'AppOpened', parameters });
    return Promise.resolve({});
  },
  trackEvent(eventName, parameters) {
    events.push({ event: eventName, parameters });
    return Promise.resolve({});
  },
};

async function main() {
  const server = new ParseServer({
    databaseURI: process.env.DATABASE_URI || 'postgres://parse:parse@localhost:5432/parse',
    appId: 'aqa-espai',
    clientKey: 'aqa-espai-client',
    masterKey: 'aqa-espai-master',
    serverURL: 'http://localhost:1337/parse',
    filesAdapter: new FSFilesAdapter(),
    fileUpload: { enableForPublic: true },
    analyticsAdapter,
  });
  await server.start();
  const app = express();
  app.use('/parse', server.app);
  app.get('/events', (req, res) => res.json(events));
  app.listen(1337, '127.0.0.1');
}

main();
